package net.ralrivel.project.corelib.entity.base;

import java.io.Serializable;

/**
 * The paging values of a page object in a reply (paginateResult and the like); the subclass adds
 * its paginateData.
 */
public class BasePageEntity implements Serializable {

    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
