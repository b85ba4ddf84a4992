package table

import codec.PageFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TableTest {
    @Test
    fun readsFieldOffsetsThroughTheVtable() {
        // vtable at 0: its size 6, table size 8, field 0 at offset 4; the table at 8 points 8 back to it
        // and holds the int 42 at 12.
        val bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        bb.putShort(0, 6).putShort(2, 8).putShort(4, 4).putInt(8, 8).putInt(12, 42)
        val table = object : Table() {}
        table.init(8, bb)
        assertNotNull(PageFactory.instance)
        assertEquals(4, table.fieldOffset(4))
        assertEquals(0, table.fieldOffset(6))
        assertEquals(42, bb.getInt(table.position + table.fieldOffset(4)))
        table.init(8, null)
        assertEquals(0, table.fieldOffset(4))
    }
}
