package solrenor.console.display;

/** The group a KeyMapArea belongs to. */
class AreaGroup
{
}
