package pch.apps.pchsweeps.eventbus;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subjects.UnicastSubject;

/**
 * A wrapper around a {@link Subject}.
 */
public class EventBus<T> {
  public final Subject<T, T> subject;

  public EventBus(Subject<T, T> subject) {
    this.subject = subject;
  }

  public Observable<T> observe() {
    return subject;
  }

  /**
   * Each new subscriber gets the most recent event, if there is one, and then the later ones.
   */
  public static <T> EventBus<T> createBehavior() {
    return new EventBus<>(BehaviorSubject.<T>create());
  }

  /**
   * A UnicastSubject admits a single subscriber. onTerminate runs when it terminates.
   */
  public static <T> EventBus<T> createUnicast(int capacity, Action0 onTerminate) {
    UnicastSubject<T> subject = UnicastSubject.create(capacity, onTerminate);
    return new EventBus<>(subject);
  }

}
