/*
 * Carries no data; only its type tells it apart from other events.
 */
package data.micro.com.microdata.bean.event

class SubscribeLabelsEvent
