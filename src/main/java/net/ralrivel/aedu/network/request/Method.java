/*
 * Enumerates the HTTP verbs GET, POST, PUT and DELETE.
 */
package net.ralrivel.aedu.network.request;

public enum Method {
	GET, POST, PUT, DELETE
}
