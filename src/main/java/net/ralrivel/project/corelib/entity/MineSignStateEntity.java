/*
 * Holds a single int state, which reads 0 when unset.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineSignStateEntity extends CommonEntity {

    private int state;

    public int getState() {
        return state;
    }
}
