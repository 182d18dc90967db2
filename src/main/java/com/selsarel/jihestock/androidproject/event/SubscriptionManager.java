/*
 * Holds one process-wide CompositeSubscription behind static methods, so any screen can add or
 * drop subscriptions; null arguments are ignored.
 */
package com.selsarel.jihestock.androidproject.event;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionManager {
	private static CompositeSubscription subscriptions = new CompositeSubscription();
	
	public static boolean isUnsubscribed() {
		return subscriptions.isUnsubscribed();
	}

	public static void addSubscription(Subscription s) {
		if (s != null)
			subscriptions.add(s);
	}

	public static void removeSubscription(Subscription s) {
		if (s != null)
			subscriptions.remove(s);
	}

	public static void clearSubscriptions() {
		subscriptions.clear();
	}

	/**
	 * Leaves the composite unsubscribed for good, so later additions are unsubscribed at once;
	 * clearSubscriptions empties it but keeps it usable.
	 */
	public static void unsubscribeAll() {
		subscriptions.unsubscribe();
	}

	public static boolean hasSubscriptions() {
		return subscriptions.hasSubscriptions();
	}
}
