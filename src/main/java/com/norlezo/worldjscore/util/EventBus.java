/*
 * Passes objects between publishers and subscribers by string tag, with each tag mapped to a
 * PublishSubject created on first use and kept in a static map. A PublishSubject delivers only
 * items published after subscribing, so subscribe before the matching publish.
 */
package com.norlezo.worldjscore.util;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observer;
import rx.Subscription;
import rx.subjects.PublishSubject;

public final class EventBus {

	private static final ConcurrentHashMap subjects = new ConcurrentHashMap();
	
	@SuppressWarnings("unchecked")
	public static Subscription subscribe2(String eventTag, Observer observable)
	{
	 	return getSubject(eventTag).subscribe(observable);
	}
	private static PublishSubject getSubject(String eventTag)
	{
	  PublishSubject sj = (PublishSubject)subjects.get(eventTag);
	  if(sj==null)
	  {
	   sj = PublishSubject.create();
	   subjects.put(eventTag, sj);
	  }
	  return sj;
	}
	@SuppressWarnings("unchecked")
	public static void publish(String action, Object obj)
	{
	  getSubject(action).onNext(obj);
	}
	/**
	 * Subscribers must unsubscribe themselves, because the static subject for the tag is never
	 * removed and keeps its observers.
	 */
	public static void unsubscribe(Subscription sub)
	{
	  sub.unsubscribe();
	}
}
