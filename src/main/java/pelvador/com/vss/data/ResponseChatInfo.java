package pelvador.com.vss.data;

/**
 * One chat message of a room (chat/lists).
 */
public class ResponseChatInfo {
    public String user_id;
    public String nick_name;
    public String text;
    public long date_time;
}
