package pelvador.com.vss.data;

/**
 * A room (room/get): its chat and document channel, and for a recorded room the record and its
 * document cue points.
 */
public class ResponseRoomInfo {
    public String room_id;
    public String channel_id;
    public String record_id;
    public String cue_point;
}
