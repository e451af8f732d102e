// Stand-in for the Vserv in-app ad SDK's manager: it keeps its settings and reaches no ad network.
package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	private final MIDlet midlet;
	private final Hashtable config;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
		this.config = config;
	}
}
