/*
 * Sends a message to Crashlytics as "tag : msg" when useLogcat is false, or otherwise to AppLogger
 * after setting its shared loggingTag.
 */
package app.dialog

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger

class TaggedLogger(val tag : String,val useLogcat:Boolean){
    fun log(msg:String){
        if (!useLogcat)
            FirebaseCrashlytics.getInstance().log("$tag : $msg")
        else
            with(AppLogger){
                loggingTag = tag
                +msg
            }
    }
}
