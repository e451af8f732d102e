// Stand-in for Google Analytics ME's tracker: hits are queued and printed, and nothing is sent
// anywhere.
package com.emobtech.googleanalyticsme;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class Tracker {

	private static final Hashtable trackers = new Hashtable();

	private final String trackingId;
	private final Vector queue = new Vector();

	private Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public static synchronized Tracker getInstance(MIDlet midlet, String trackingId) {
		Tracker tracker = (Tracker) trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	/**
	 * Unlike the library, which sends queued hits to Google Analytics, this queue is never read;
	 * the printed line is what Host captures and JobsTest searches.
	 */
	public void addToQueue(Request request) {
		queue.addElement(request);
		System.out.println("Tracker " + trackingId + " queued " + request);
	}
}
