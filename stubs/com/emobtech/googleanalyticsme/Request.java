// Stand-in for Google Analytics ME: the common type of the hits a Tracker queues.
package com.emobtech.googleanalyticsme;

public abstract class Request {
}
