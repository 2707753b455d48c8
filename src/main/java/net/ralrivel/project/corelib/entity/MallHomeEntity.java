/*
 * Holds the mall page data: the score product list, the user's usable score, the shop summary and
 * message, and a numeric shop time state.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MallHomeEntity extends BasePageEntity {

    private PaginateData paginateData;

    public PaginateData getPaginateData() {
        return paginateData;
    }

    /**
     * This is a single object, not a list, even though the field holding it is called
     * paginateData. All fields are read-only, and the ints read 0 when absent.
     */
    public static class PaginateData {

        private List<MallHomeInfoEntity> scoreProductList;
        private int userUsableScore;
        private String shopSummary;
        private int shopTimeState;
        private String shopMessage;

        public List<MallHomeInfoEntity> getScoreProductList() {
            return scoreProductList;
        }

        public int getUserUsableScore() {
            return userUsableScore;
        }

        public String getShopSummary() {
            return shopSummary;
        }

        public int getShopTimeState() {
            return shopTimeState;
        }

        public String getShopMessage() {
            return shopMessage;
        }
    }
}
