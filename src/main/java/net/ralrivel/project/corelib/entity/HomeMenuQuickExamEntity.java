/*
 * Carries two int codes, isExist and status, each set and read directly with no link or check
 * between them.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 首页随堂测验相关实体
 *
 */
public class HomeMenuQuickExamEntity {
    /**
     * 是否存在随堂测验
     */
    private int isExist;
    /**
     * 随堂测验的状态
     */
    private int status;

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsExist() {
        return isExist;
    }

    public int getStatus() {
        return status;
    }
}
