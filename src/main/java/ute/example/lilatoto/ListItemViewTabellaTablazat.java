/*
 * A TextView table cell that draws white border lines over its text and carries three String
 * values plus a header flag for callers. init, run by every constructor, prepares the Paint that
 * onDraw later uses, so the Paint exists before the first draw.
 */
package ute.example.lilatoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItemViewTabellaTablazat extends TextView
{

	private Paint linePaint;
	/**
	 * Stored and returned only; the border drawing is the same whether or not the flag is set.
	 */
	private boolean isHeader = false;

    private String rekord_id;
    private String meccs_id;
    private String merkozes;

	public ListItemViewTabellaTablazat( Context context )
	{
		super( context );
		init();
	}

	public ListItemViewTabellaTablazat( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init();
	}

	public ListItemViewTabellaTablazat( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init();
	}

	/**
	 * The white anti-aliased Paint created here is the one used for every border line in onDraw.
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

	@Override
	protected void onDraw( Canvas canvas )
	{
		// The lines are drawn after TextView paints, so they appear over the text and background.
		// Only the top, bottom and left edges get a line, with no right edge; for a 200x50 cell
		// the lines run from (0,0) to (200,0), from (0,50) to (200,50), and from (0,0) to (0,50).
		super.onDraw( canvas );
		canvas.drawLine( 0, 0, getMeasuredWidth(), 0, linePaint );
		canvas.drawLine( 0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), linePaint );
		canvas.drawLine( 0, 0, 0, getMeasuredHeight(), linePaint );
	}

    /**
     * The id and merkozes setters keep the given reference, and the getters return null until they
     * are called.
     */
    public void setRekord_id(String rekord_id)
    {
        this.rekord_id = rekord_id;
    }

    public String getRekord_id()
    {
        return rekord_id;
    }

    public void setMeccs_id(String meccs_id)
    {
        this.meccs_id = meccs_id;
    }

    public String getMeccs_id()
    {
        return meccs_id;
    }

    public void setMerkozes(String merkozes) {
        this.merkozes = merkozes;
    }

    public String getMerkozes() {
        return merkozes;
    }
}
