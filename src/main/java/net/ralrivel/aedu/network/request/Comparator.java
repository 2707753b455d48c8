package net.ralrivel.aedu.network.request;

/**
 * A condition that is tested against earlier responses.
 */
public interface Comparator {
	/**
	 * 根据responses判断并返回是否成立
	 *
	 * @param responses request response results
	 * @return if comparator is satisfy
	 */
	boolean compare(Responses responses);
}
