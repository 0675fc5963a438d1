/*
 * Finds which protocol option a TCP server speaks by sending an encoded online event over a
 * short-lived blocking socket and trying to decode the reply. Option 1.x is tried first and 2.x
 * second. Any failure for an option, such as a timeout, a decode error or an unsupported config,
 * moves on to the next option. If both fail, the result is null.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.exception.UnsupportedChannelException;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolNegotiator;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.io.IOUtils;

public class TcpProtocolNegotiator implements ProtocolNegotiator {

	/** How long a reply may take before the next protocol option is tried. */
	private static final int READ_TIMEOUT_MILLIS = 3000;
	
	private void negotiate(ChannelConfig config, ProtocolOption protocolOption) throws Exception{
		
		// Only TCP configs can be probed; other configs throw, and the caller treats that as a
		// failed option.
		if(!(config instanceof TcpChannelConfig)) {
			throw new UnsupportedChannelException();
		}
		// The read buffer has the expected length of the online reply for this option, so the read
		// stops after one reply.
		int expectedLength = LEN_OF_ONLINE.get(protocolOption);
		TcpChannelConfig tcpChannelConfig = (TcpChannelConfig) config;
		
		ProtocolEncoder protocolEncoder = ProtocolEncodeFactory.create(protocolOption);
		OutboundMessage out = protocolEncoder.encode(new OnlineEvent());
		
		try(Socket socket = new Socket(tcpChannelConfig.getHost(), tcpChannelConfig.getPort());){
			// Without this timeout, a server that never answers would block the read forever.
			socket.setSoTimeout(READ_TIMEOUT_MILLIS);
			try(OutputStream outputStream = socket.getOutputStream();){
				outputStream.write(out.bytes());
				outputStream.flush();
				// Closing only the output side tells the server the request is complete while the
				// reply can still be read.
				socket.shutdownOutput();
				try(InputStream inputStream = socket.getInputStream();){
					byte[] buffer = new byte[expectedLength];
					// Reads until the buffer is full or the stream ends, and throws when no reply
					// comes in time; a short reply leaves trailing zeros for the decoder to reject.
					IOUtils.read(inputStream, buffer);
					ProtocolDecoder protocolDecoder = ProtocolDecodeFactory.create(protocolOption);
					// The decode result is unused; a successful decode alone shows that the option
					// matches.
					protocolDecoder.decode(buffer);
				}
			}
		}
	}

	@Override
	public ProtocolOption negotiate(ChannelConfig config) {
		try {
			// Any exception from the 1.x attempt leads to the 2.x attempt, and a second failure
			// yields null.
			this.negotiate(config, ProtocolOption._1_X);
			return ProtocolOption._1_X;
		} catch (Exception e) {
			try {
				this.negotiate(config, ProtocolOption._2_X);
				return ProtocolOption._2_X;
			}catch(Exception se) {
				return null;
			}
		}
	}

}
