package pelvador.com.vss.data;

/**
 * Push address of a room (room/get-push-info); no watch screen reads it.
 */
public class ResponsePushInfo {
}
