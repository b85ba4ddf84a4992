/*
 * Base for reading a table laid out in a ByteBuffer. init records the table's position and finds
 * its vtable by subtracting the signed int stored at that position. It then reads the vtable's
 * length from the vtable's first short, and fieldOffset looks up per-field offsets inside that
 * vtable.
 */
package table;

import java.nio.ByteBuffer;

import codec.PageFactory;

public abstract class Table
{

    public int position;
    public int offset;
    public int vtableLength;
    public Object buffer;

    public Table()
    {

        if (PageFactory.instance == null)
            PageFactory.instance = new PageFactory();
    }

    // Offset stored in the given vtable slot, or 0 when the slot lies beyond the vtable.
    public final int fieldOffset(int vtableOffset)
    {
        // Example: with vtableLength 8, slot 4 reads the short at offset + 4, while slot 8 returns
        // 0.
        return (vtableOffset < vtableLength ? (int) ((ByteBuffer) buffer).getShort(offset + vtableOffset) : 0);
    }

    public final void init(int tablePosition, ByteBuffer byteBuffer)
    {
        this.buffer = byteBuffer;
        if (this.buffer != null)
        {
            this.position = tablePosition;
            // Example: if position 100 holds 12, the vtable starts at 88. A negative stored value
            // places the vtable after the table.
            this.offset = tablePosition - byteBuffer.getInt(tablePosition);
            this.vtableLength = ((ByteBuffer) this.buffer).getShort(this.offset);
            return;
        }
        // With a null buffer all three fields become 0, so fieldOffset returns 0 for every
        // non-negative slot without touching the buffer.
        this.position = 0;
        this.offset = 0;
        this.vtableLength = 0;
    }
}
