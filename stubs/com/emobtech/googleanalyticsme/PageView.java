// Stand-in for Google Analytics ME: a page view hit.
package com.emobtech.googleanalyticsme;

public class PageView extends Request {

	private final String page;

	public PageView(String page) {
		this.page = page;
	}

	public String toString() {
		return "page view " + page;
	}
}
