/*
 * Builds an outbound frame (STX 0xAA, LEN, INS, DATA, XOR, ETX) from fields set beforehand.
 * setPayload keeps LEN in step with the DATA size, and bytes() serializes the frame, computing and
 * storing the checksum as it goes. Set the instruction and payload before calling bytes(); getXor
 * reflects only the latest bytes() call.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public abstract class AbstractOutboundMessage extends AbstractMessage implements OutboundMessage
{
    public static final int STX = 0xAA;

    private int xor;

    private byte[] payload;
    private int instruction;
    /**
     * Defaults to 1, the LEN of a frame with INS and no DATA, so bytes() stays consistent when
     * setPayload is never called.
     */
    private int length = 1;

    @Override
    public byte[] bytes() throws IOException
    {
        // For example, instruction 0x10 with payload {0x01} gives LEN 2 and the 7-byte frame AA 00
        // 02 10 01, XOR, 55.
        try (
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);)
        {
            dataOutputStream.writeByte(STX);
            // writeShort emits the low 16 bits big-endian and writeByte the low 8 bits, so larger
            // LEN or instruction values are truncated.
            dataOutputStream.writeShort(this.length);
            dataOutputStream.writeByte(this.instruction);
            if (ArrayUtils.isNotEmpty(this.payload))
            {
                dataOutputStream.write(this.payload);
            }
            dataOutputStream.flush();
            // Buffer ends with the last DATA byte here, so the XOR folds every byte from STX through
            // DATA.
            this.xor = ProtocolUtils.xor(byteArrayOutputStream.toByteArray());
            // Kept in the field so getXor and toString show the checksum of the last frame built.
            dataOutputStream.writeByte(this.xor);
            dataOutputStream.writeByte(ETX);

            dataOutputStream.flush();

            return byteArrayOutputStream.toByteArray();
        }
    }

    public byte[] getPayload()
    {
        return this.payload;
    }

    public void setPayload(final byte[] payload)
    {
        this.payload = payload;
        // A null payload throws NullPointerException here; otherwise LEN becomes the payload size
        // plus one.
        this.length = this.payload.length + LENGTH_OF_INS;
    }

    public int getInstruction()
    {
        return this.instruction;
    }

    public void setInstruction(final int instruction)
    {
        this.instruction = instruction;
    }

    public int getLength()
    {
        return this.length;
    }

    /**
     * Overrides LEN without touching the payload; a later setPayload recomputes it.
     */
    public void setLength(final int length)
    {
        this.length = length;
    }

    /**
     * Zero until bytes() has run.
     */
    public int getXor()
    {
        return this.xor;
    }

    @Override
    public String toString()
    {
        return String.format(
                "STX = %#x, LEN = %s, INS = %#x, DATA = %s, XOR = %#x, ETX = %#x",
                STX,
                this.length,
                this.instruction,
                DatatypeConverter.printHexBinary(ObjectUtils.defaultIfNull(this.payload, new byte[] {})),
                this.xor,
                ETX);
    }
}
