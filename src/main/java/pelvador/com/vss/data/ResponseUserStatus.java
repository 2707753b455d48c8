package pelvador.com.vss.data;

/**
 * A user's state in a room (inav/get-user-status); no watch screen reads it.
 */
public class ResponseUserStatus {
}
