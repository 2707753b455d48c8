/*
 * Holds a list of MineInvitationChallengeInfoEntity items. It extends CommonEntity, not
 * BasePageEntity, even though the field is called paginateData.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineInvitationChallengeEntity extends CommonEntity {

    private List<MineInvitationChallengeInfoEntity> paginateData;

    public List<MineInvitationChallengeInfoEntity> getPaginateData() {
        return paginateData;
    }
}
