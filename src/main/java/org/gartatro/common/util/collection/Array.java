package org.gartatro.common.util.collection;

import java.util.ArrayList;

/** The framework's list. */
public class Array extends ArrayList
{
}
