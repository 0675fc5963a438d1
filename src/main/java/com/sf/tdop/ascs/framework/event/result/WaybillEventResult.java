/*
 * Event result carrying a waybill string and one or more cell numbers; setCell stores a
 * one-element array, so getCell then returns that cell.
 */
package com.sf.tdop.ascs.framework.event.result;

public class WaybillEventResult extends AbstractEventResult
{
	private int[] cells;
	private String waybill;

	/**
	 * <pre>
	 * 获得第一个格口号
	 * </pre>
	 */
	public int getCell()
	{
		// Throws NullPointerException if cells was never set and ArrayIndexOutOfBoundsException if
		// it is empty.
		return cells[0];
	}

	public void setCell(final int cell)
	{
		this.cells = new int[] { cell };
	}

	public int[] getCells()
	{
		return cells;
	}

	public void setCells(final int[] cells)
	{
		this.cells = cells;
	}

	public String getWaybill()
	{
		return waybill;
	}

	public void setWaybill(final String waybill)
	{
		this.waybill = waybill;
	}
}
