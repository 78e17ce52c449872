/*
 * Handles WebSocket callbacks for one app id: each text frame is parsed as JSON into a
 * ServerMessage, whose time and tag are saved in shared preferences before the message goes to
 * every registered observer. Errors are only logged, never passed to observers.
 */
package app.socket

import android.content.Context

import com.google.gson.JsonParser
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException

import io.jaldafen.android.lib.CarrotLib
import io.jaldafen.android.lib.utils.loging.CarrotLogger
import io.reactivex.Observer

import app.model.ServerMessage

import app.storage.SharedPrefs

internal class SocketListener(private val appId: String) : WebSocketAdapter() {
    private val context: Context = CarrotLib.libComponents.context
    private var observers: List<Observer<ServerMessage>>? = null

    override fun onConnected(websocket: WebSocket?, headers: Map<String, List<String>>?) {
        super.onConnected(websocket, headers)
    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException) {
        CarrotLogger.i("SocketListener", "Error -->" + cause.message)
    }

    override fun onTextMessage(websocket: WebSocket?, text: String?) {
        super.onTextMessage(websocket, text)
        val serverMessage =
            ServerMessage.fromJson(JsonParser().parse(text))
        // Keys carry the app id, so an id of abc writes TIME_abc and TAG_abc.
        SharedPrefs.saveString(context, "TIME_" + appId, serverMessage.time)
        SharedPrefs.saveString(context, "TAG_" + appId, serverMessage.tag)
        observers?.forEach { observer -> observer.onNext(serverMessage) }
    }

    /**
     * Replaces the whole list; with null, messages are still saved but reach nobody.
     */
    fun setObservers(observers: List<Observer<ServerMessage>>?) {
        this.observers = observers
    }
}
