package pelvador.com.vss.data;

/**
 * Users of a room in one state (kicked, banned, online); no watch screen reads it.
 */
public class ResponseGetUserStateList {
}
