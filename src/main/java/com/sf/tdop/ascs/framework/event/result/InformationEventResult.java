package com.sf.tdop.ascs.framework.event.result;

/**
 * Tells the device whether its reported versions are compatible.
 */
public class InformationEventResult extends AbstractEventResult
{
	/**
	 * False unless set. The test answers true, which goes out as 01.
	 */
	private boolean compatible;

	public boolean isCompatible()
	{
		return compatible;
	}

	public void setCompatible(final boolean compatible)
	{
		this.compatible = compatible;
	}
}
