/*
 * Collects request steps into a chain whose methods each return this group, so calls can be
 * written one after another. Each group owns its own EventSequence, so nodes queued on different
 * groups are not ordered against each other.
 */
package net.ralrivel.aedu.network.request;

public class RequestGroup {
	private EventSequence mEventSequence = new EventSequence();
	
	public RequestGroup() {
	}
	
	public RequestGroup then(Responses lastResponses, Request... requests) {
		// put hands the node to a pooled thread, so this returns before the node starts; nodes on
		// one group start one at a time, each after the previous node's listener reports
		// completion.
		mEventSequence.put(RequestNode.create(RequestNode.TYPE_THEN, requests));
		return this;
	}
	
	public RequestGroup then(Responses lastResponses, RequestGroup requests) {
		
		return this;
	}
	
	public RequestGroup thenIf(Responses lastResponses, Comparator comparator, Request... requests) {
		return this;
	}
	
	public RequestGroup thenIf(Responses lastResponses, Comparator comparator, RequestGroup requests) {
		return this;
	}
	
	public RequestGroup thenIf(Responses lastResponses, Comparator comparator, Request[] requestsIf, Request[] requestsElse) {
		return this;
	}
	
	public RequestGroup thenIf(Responses lastResponses, Comparator comparator, RequestGroup requestsIf, RequestGroup requestsElse) {
		return this;
	}
	
	public RequestGroup thenLoop(Responses lastResponses, Comparator comparator, Request... requests) {
		return this;
	}
	
	public RequestGroup thenLoop(Responses lastResponses, Comparator comparator, RequestGroup requests) {
		return this;
	}
}
