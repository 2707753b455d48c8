/*
 * Describes one product entry for a mall home listing: name, type, id, price in score, stock count
 * and stock state, plus a first attachment and a list of further attachments. It only stores
 * values through setters and getters. It implements Serializable so an instance can go through
 * Java serialization.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

public class MallHomeInfoEntity implements Serializable {

    /**
     * Null until set. Java serialization also writes each element and firstAttach, so a non-null
     * value of either type that is not Serializable makes serialization fail.
     */
    private List<MallHomeListEntity> attachList;
    private String ename;
    private int etype;
    private MallHomeFirstEntity firstAttach;
    private String id;
    private int score;//分数
    private int stock;//库存
    /**
     * A missing value leaves 0, which reads as in stock even when stock is also 0. Nothing here
     * keeps stock and stockState in step.
     */
    private int stockState;//0：有货； 1：无货

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getEtype() {
        return etype;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public MallHomeFirstEntity getFirstAttach() {
        return firstAttach;
    }

    public void setFirstAttach(MallHomeFirstEntity firstAttach) {
        this.firstAttach = firstAttach;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStockState() {
        return stockState;
    }

    public void setStockState(int stockState) {
        this.stockState = stockState;
    }

    public List<MallHomeListEntity> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<MallHomeListEntity> attachList) {
        this.attachList = attachList;
    }
}
