package com.valbeto.advertisement.mediation;

/**
 * The mediation package's name for com.valbeto.EventListenerList.
 */
public class EventListenerList extends com.valbeto.EventListenerList {
}
