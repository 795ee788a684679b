/*
 * Process-wide event bus: publish pushes any object into one shared subject, and listen returns
 * only the events of the given class.
 */
package com.calmevex.redsavina.service.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {

    /**
     * A PublishSubject replays nothing, so subscribers see only events published after they
     * subscribe.
     */
    private val publisher: PublishSubject<Any> = PublishSubject.create()

    fun publish(event: Any){
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }
}
