package net.ralrivel.aedu.network.request;

/**
 * Marker interface with no methods; it is the argument type given to Comparator.compare.
 */
public interface Responses {
}
