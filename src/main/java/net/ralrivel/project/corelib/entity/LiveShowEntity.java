/*
 * Declares no fields of its own, so an instance carries only what CommonEntity holds.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class LiveShowEntity extends CommonEntity{
}
