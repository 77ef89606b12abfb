/*
 * Holds no data; only the type of an instance carries meaning.
 */
package data.micro.com.microdata.bean.event

class CallCustomModuleDialogEvent
