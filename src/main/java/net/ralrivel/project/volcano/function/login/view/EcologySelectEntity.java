/*
 * A serializable record for one selectable option: an id string, its content text and a checked
 * flag.
 */
package net.ralrivel.project.volcano.function.login.view;

import java.io.Serializable;

/**
 * 完善资料中的可选项（生态圈、职务、行业、工作年限）：编号、内容及是否选中
 */
public class EcologySelectEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private boolean check;

    public EcologySelectEntity() {
    }

    /**
     * @param check 1 为已选中
     */
    public EcologySelectEntity(String content, int check) {
        this.content = content;
        // Only exactly 1 counts as checked; 0, 2 or -1 all give false.
        this.check = 1 == check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId(int id) {
        // The int overload stores the decimal text, e.g. 42 becomes "42", so getId always returns
        // a String.
        this.id = String.valueOf(id);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
