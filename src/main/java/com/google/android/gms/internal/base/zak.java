package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import r.f.f_2;

/**
 * A subclass of {@link f_2} holding {@link Drawable}s.
 */
public final class zak extends f_2<Object, Drawable>
{

	/**
	 * Always passes 10 to the f_2 constructor; callers cannot choose another value.
	 */
	public zak()
	{
		super(10);
	}
}
