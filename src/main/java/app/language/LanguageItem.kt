/*
 * Holds one language row: code, display name, flag drawable id, and the mutable isChoose and
 * isDefault flags. equals and hashCode cover all five fields, so toggling isChoose makes an item
 * unequal to its earlier state. writeToParcel stores the fields in a fixed order, with booleans as
 * 1 or 0. CREATOR has to read them back in that same order.
 */
package app.language

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

class LanguageItem(
    val code: String,
    val name: String,
    var isChoose: Boolean,
    val flagId: Int,
    var isDefault: Boolean
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<LanguageItem> = ParcelableCreator(9) as Parcelable.Creator<LanguageItem>
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageItem) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (flagId != other.flagId) return false
        if (isChoose != other.isChoose) return false
        return isDefault == other.isDefault
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = result * 31 + name.hashCode()
        // Fields fold in with the multiplier 31. For example, a hash of 7 so far with flagId 2
        // gives 7*31+2 = 219.
        result = result * 31 + flagId
        result = result * 31 + (if (isChoose) 1 else 0)
        result = result * 31 + (if (isDefault) 1 else 0)
        return result
    }

    override fun toString(): String =
        "LanguageItem(code=$code, name=$name, flagId=$flagId, isChoose=$isChoose, isDefault=$isDefault)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(flagId)
        dest.writeInt(if (isChoose) 1 else 0)
        dest.writeInt(if (isDefault) 1 else 0)
    }
}
