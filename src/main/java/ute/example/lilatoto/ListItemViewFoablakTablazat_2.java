/*
 * A TextView used as a table cell that stores three String values and a header flag for callers to
 * read back. It mirrors ListItemViewFoablakTablazat, except that its fields and id accessors end
 * in 2.
 */
package ute.example.lilatoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItemViewFoablakTablazat_2 extends TextView
{

	private Paint linePaint;
	/**
	 * Defaults to false; it is only stored and returned, and drawing does not read it.
	 */
	private boolean isHeader = false;

    private String rekord_id2;
    private String meccs_id2;
    private String merkozes2;

	public ListItemViewFoablakTablazat_2( Context context )
	{
		super( context );
		init();
	}

	public ListItemViewFoablakTablazat_2( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init();
	}

	public ListItemViewFoablakTablazat_2( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init();
	}

	/**
	 * Sets up a white, anti-aliased Paint; every constructor calls init, so it is always present.
	 */
	public void init()
	{
		linePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		linePaint.setColor( Color.parseColor( "#FFFFFF" ) );
	}

	public boolean isHeader()
	{
		return isHeader;
	}

	public void setHeader( boolean isHeader )
	{
		this.isHeader = isHeader;
	}

	/**
	 * Rendering is exactly that of TextView.
	 */
	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
	}

    public void setRekord_id2(String rekord_id2)
    {
        this.rekord_id2 = rekord_id2;
    }

    public String getRekord_id2()
    {
        return rekord_id2;
    }

    public void setMeccs_id2(String meccs_id2)
    {
        this.meccs_id2 = meccs_id2;
    }

    public String getMeccs_id2()
    {
        return meccs_id2;
    }

    /**
     * Unlike the id accessors, this pair keeps the unsuffixed name while reading and writing
     * merkozes2.
     */
    public void setMerkozes(String merkozes2) {
        this.merkozes2 = merkozes2;
    }

    public String getMerkozes() {
        return merkozes2;
    }
}
