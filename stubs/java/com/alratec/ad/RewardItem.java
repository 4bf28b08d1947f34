// Stand-in (Octopus ad SDK, not served): the reward for a watched video.
package com.alratec.ad;

public class RewardItem {
}
