/*
 * Adds an int unread count to CommonEntity; it reads 0 when never set.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeMessageCountEntity extends CommonEntity {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
