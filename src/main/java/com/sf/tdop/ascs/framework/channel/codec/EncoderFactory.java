package com.sf.tdop.ascs.framework.channel.codec;

/**
 * Encoder Factory
 */
public class EncoderFactory {
}
