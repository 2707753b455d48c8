/*
 * Declares no members of its own, so it carries only what CommonEntity provides.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CommentListEntity extends CommonEntity {
}
