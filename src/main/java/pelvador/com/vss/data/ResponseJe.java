package pelvador.com.vss.data;

/**
 * Reply of the room API: code 200 is success, data holds the result.
 */
public class ResponseJe<T> {
    public int code;
    public String msg;
    public T data;
}
