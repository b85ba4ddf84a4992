/*
 * Bundles several unrelated small actions into one Function0, chosen by kind, with receiver and
 * payload cast to whatever each kind expects. invoke returns a datastore file for kind 0 and a
 * serial descriptor for kinds 5 and 6 through createSerializer; any other kind runs perform and
 * returns Unit. perform handles kinds 1 to 4 and sends every remaining kind to a Koin single
 * instance factory. A kind paired with arguments of the wrong type therefore fails with
 * ClassCastException at the cast.
 */
package wifi

import android.content.Context
import android.content.Intent
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.show_password.ShowPasswordActivity
import app.wifi.LegacyWifiNetworkCallback
import app.wifi.LinkPropertiesNetworkCallback
import app.wifi.WifiStateMonitor
import java.io.File
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.SingleInstanceFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import descriptors.EnumDescriptor
import descriptors.EnumElementsBuilder
import descriptors.EnumSerializerState
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.InternalSerializationApi

// kind selects which action this instance performs on receiver and payload
class ActionLambda(
  val kind: Int,
  val receiver: Any?,
  val payload: Any?,
) : Function0<Any?> {
  fun perform() {
    when (kind) {
      1 -> (receiver as HomeActivity).startActivity(payload as Intent);
      2 -> {
        val activity = receiver as ShowPasswordActivity;
        activity.hasLoaded = true;
        val model = payload as WifiModel;
        // A separate copy, so wifiModel is not the same instance handed to the view model.
        activity.wifiModel = model.copy();
        activity.viewModel.toggleShowPassword(model);
      }
      // Kind 3 requires connectivityManager to be set and throws if it is null, while kind 4 below
      // simply skips the call in that case.
      3 -> (receiver as WifiStateMonitor).connectivityManager!!.unregisterNetworkCallback(
        payload as LegacyWifiNetworkCallback,
      );
      4 -> (receiver as WifiStateMonitor).connectivityManager?.unregisterNetworkCallback(
        payload as LinkPropertiesNetworkCallback,
      );
      else -> {
        // Creates the single instance once; later calls reuse the stored value.
        (receiver as SingleInstanceFactory<*>).get(payload as InstanceContext);
      }
    }
  }

  @OptIn(InternalSerializationApi::class)
  fun createSerializer(): SerialDescriptor = when (kind) {
    5 -> {
      val receiver = receiver as EnumSerializerState<*>;
      (receiver.overriddenDescriptor as SerialDescriptor?) ?: run {
        val serialName = payload as String;
        val entries = receiver.values as Array<Enum<*>>;
        EnumDescriptor(serialName, entries.size).apply {
          for (entry in entries)
            addElement(entry.name, false);
        };
      }
    }
    else -> buildSerialDescriptor(
      receiver as String, SerialKind.ENUM, *arrayOf<SerialDescriptor>(), builder = EnumElementsBuilder(payload as EnumSerializerState<*>, 4),
    );
  }

  override operator fun invoke(): Any? = when (kind) {
    0 -> {
      val context = receiver as Context;
      // For the name settings, this yields filesDir/datastore/settings.preferences_pb under the
      // application context.
      val fileName = (payload as DataStoreDelegate).name + ".preferences_pb";
      File(
        context.getApplicationContext().getFilesDir(),
        "datastore/" + fileName,
      );
    }
    5 -> createSerializer();
    6 -> createSerializer();
    else -> {
      perform();
      kotlin.Unit;
    }
  }
}
