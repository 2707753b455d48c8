package net.ralrivel.project.corelib.entity.base;

/**
 * A paged reply: the paging values of the page, beside the envelope of CommonEntity; the subclass
 * adds its paginateData.
 */
public class BasePageEntity extends CommonEntity {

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
