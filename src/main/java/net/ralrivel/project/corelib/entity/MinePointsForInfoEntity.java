/*
 * One exchange record: product image, name and type, a received flag, an exchange count, a ticket
 * number, and the receiver's name, phone and address. It is Serializable and read-only.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class MinePointsForInfoEntity implements Serializable {

    private String productImage;
    private String productName;
    private int received;
    /**
     * The time and the receive type are stored as ready-made label strings, so showing them needs
     * no date or code conversion. Comparing by time would need parsing.
     */
    private String createTimeLabel;
    private String ticketNo;
    private String receiveTypeLabel;
    private String receiver;
    private String receiverTelephone;
    private String receiverAddress;
    private int productEtype;
    private int exchangeNum;

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getReceived() {
        return received;
    }

    public String getCreateTimeLabel() {
        return createTimeLabel;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getReceiveTypeLabel() {
        return receiveTypeLabel;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverTelephone() {
        return receiverTelephone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public int getProductEtype() {
        return productEtype;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }
}
