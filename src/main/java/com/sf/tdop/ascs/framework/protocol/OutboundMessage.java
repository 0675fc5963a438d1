/*
 * Base contract for outbound messages: serialize to bytes, possibly throwing IOException.
 */
package com.sf.tdop.ascs.framework.protocol;

import java.io.IOException;

public interface OutboundMessage
{
	public byte[] bytes() throws IOException;
}
