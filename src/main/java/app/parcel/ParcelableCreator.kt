package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.language.LanguageItem

// Parcelable creator of the app's models; kind 9 is LanguageItem, read in its write order.
class ParcelableCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        val code = source.readString()!!
        val name = source.readString()!!
        val flagId = source.readInt()
        val isChoose = source.readInt() != 0
        return LanguageItem(code, name, isChoose, flagId, source.readInt() != 0)
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<LanguageItem>(size) as Array<Any?>
}
