/*
 * Holds three references of any types, each set once by the constructor and never reassigned
 * afterwards.
 */
package com.apptracker.android.util;

/** Three values kept together: a resource's URL and two strings that go with it. */
public class UrlTriple<A, B, C> {
	public final A first;
	public final B second;
	public final C third;

	public UrlTriple(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
