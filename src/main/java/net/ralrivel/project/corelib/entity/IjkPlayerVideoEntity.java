/*
 * Adds no fields or methods, so it carries only what CommonEntity holds.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class IjkPlayerVideoEntity extends CommonEntity {
}
