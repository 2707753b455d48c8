/*
 * Adds no fields or methods, so an instance carries only what CommonEntity defines.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UserHomeworkSupportEntity extends CommonEntity {
}
